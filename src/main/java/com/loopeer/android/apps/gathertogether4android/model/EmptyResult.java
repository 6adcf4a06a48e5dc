/*
 * Placeholder model for responses whose body carries no fields.
 */
package com.loopeer.android.apps.gathertogether4android.model;

import com.ralmebex.model.BaseModel;

public class EmptyResult extends BaseModel {

}
