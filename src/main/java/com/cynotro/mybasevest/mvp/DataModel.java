/*
 * Identity helper: request hands back the very BaseModel it receives.
 */
package com.cynotro.mybasevest.mvp;

import com.cynotro.mybasevest.base.BaseModel;

public class DataModel {

    public static BaseModel request(BaseModel model) {
        return model;
    }
}
