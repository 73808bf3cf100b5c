/*
 * An empty final class with no fields, methods or behavior.
 */
package com.tellador.customer.checkupdate;

public final class CheckUpdateStub {
}
