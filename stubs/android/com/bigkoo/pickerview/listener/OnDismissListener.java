// Stand-in for com.bigkoo.pickerview's OnDismissListener, which no registry here serves:
// told when a picker dialog goes away (confirmed, cancelled or dismissed), with the picker as argument.
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
