/*
 * Declares an empty final class with no members and no subclasses.
 */
package com.tellador.customer.model.entity.res;

public final class ResultMarkerOne {
}
