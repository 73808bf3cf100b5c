/*
 * Carries only a local path string, which stays empty until the sender sets it.
 */
package com.tellador.customer.model.entity.eventbus

class CancelUploadVideoEvent {
    var localPath = ""
}
