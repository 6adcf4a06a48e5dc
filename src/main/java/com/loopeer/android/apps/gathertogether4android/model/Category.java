/*
 * Category model that adds a single name field to BaseModel.
 */
package com.loopeer.android.apps.gathertogether4android.model;

import com.ralmebex.model.BaseModel;

public class Category extends BaseModel {

    public String name;
}
