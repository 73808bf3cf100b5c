/*
 * Carries a single local path string, which starts out empty.
 */
package com.tellador.customer.model.entity.eventbus

class CloseUploadCancelDialog {

    var localPath = ""
}
