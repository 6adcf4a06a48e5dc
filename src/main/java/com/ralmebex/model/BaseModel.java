/*
 * Adds a public string id field to the API model type, so every subclass carries one.
 */
package com.ralmebex.model;

public abstract class BaseModel extends com.ralmebex.network.ApiModel {

    public String id;

}
