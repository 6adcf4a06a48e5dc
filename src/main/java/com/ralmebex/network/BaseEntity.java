package com.ralmebex.network;

public class BaseEntity extends BaseModel {

    public BaseEntity() {
        super();
    }
}
