package org.branelia.model.annotation;

/**
 * The direction of an annotation; the transaction finders mark the transactions they add OUT.
 */
public enum InOutEnum {
	IN, OUT
}
