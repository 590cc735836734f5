// Stand-in for com.yanzhenjie.permission's PermissionYes, which no registry here serves with the API
// the code calls: marks the method AndPermission calls when every permission of the request with this
// code is granted.
package com.yanzhenjie.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PermissionYes {
    int value();
}
