/*
 * Callback that receives a byte array through fetData.
 */
package com.rallavan.cd.xiningrenda.utils;

public interface MyCallback {

	public void fetData(byte date[]);
}
