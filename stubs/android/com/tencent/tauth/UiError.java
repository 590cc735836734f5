// Stand-in for com.tencent.tauth's UiError (the QQ share SDK, a share service, not rebuilt): the
// error a share request reports.
package com.tencent.tauth;

public class UiError {
}
