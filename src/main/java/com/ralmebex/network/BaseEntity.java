/*
 * Empty BaseModel subclass that response entities such as AccountToken extend.
 */
package com.ralmebex.network;

import com.ralmebex.model.BaseModel;

public class BaseEntity extends BaseModel {

    public BaseEntity() {
        super();
    }
}
