/*
 * An empty AppCompatActivity subclass that the app's screens extend.
 */
package com.rallavan.cd.xiningrenda.base;

import android.support.v7.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
