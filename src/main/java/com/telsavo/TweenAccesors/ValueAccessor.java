package com.telsavo.TweenAccesors;

import aurelienribon.tweenengine.TweenAccessor;

/**
 * Lets the tween engine read and write a Value; it has one component, so the tween type is not
 * used.
 */
public class ValueAccessor implements TweenAccessor<Value> {

    @Override
    public int getValues(Value target, int tweenType, float[] returnValues) {
        returnValues[0] = target.getValue();
        // Returns 1 because a Value has one component, so only returnValues[0] is filled.
        return 1;
    }

    @Override
    public void setValues(Value target, int tweenType, float[] newValues) {
        target.setValue(newValues[0]);
    }
}
