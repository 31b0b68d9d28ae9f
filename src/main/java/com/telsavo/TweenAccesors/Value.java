/*
 * Holds one mutable float, 1.0 until set, behind a getter and setter.
 */
package com.telsavo.TweenAccesors;

public class Value {
    private float val = 1.0f;
 
    public float getValue() {
            return val;
    }
 
    public void setValue(float newVal) {
        val = newVal;
    }
}
