package com.ralmebex.network;

import java.io.Serializable;

/**
 * Root of every model. Serializable, so models travel through Intent extras.
 */
public abstract class ApiModel implements Serializable {
}
