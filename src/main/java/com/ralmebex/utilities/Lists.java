/*
 * Adds nothing; the inherited static newArrayList can be called through this name.
 */
package com.ralmebex.utilities;

public class Lists extends ListFactory {
}
