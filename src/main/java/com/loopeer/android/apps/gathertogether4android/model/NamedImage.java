/*
 * BaseModel that carries an image and a name, both as strings.
 */
package com.loopeer.android.apps.gathertogether4android.model;

import com.ralmebex.model.BaseModel;

public class NamedImage extends BaseModel {

    public String image;
    public String name;
}
