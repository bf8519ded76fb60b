/*
 * Class annotation kept at runtime that carries a layout id; because it is inherited, a subclass
 * of an annotated activity sees its parent's layout unless it declares its own.
 */
package com.bridador.base.interfaces;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Activity 的布局，由 BaseActivity 读取
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Bind {

    int layoutId();
}
