/*
 * Carries a single keepPos position, which defaults to -1.
 */
package com.tellador.customer.model.entity.eventbus

class PauseOtherVideoEvent(var keepPos: Int = -1)
