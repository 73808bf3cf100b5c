/*
 * Formats a 7z extract command that quotes both paths and overwrites existing files.
 */
package com.tellador.customer.util

class ArchiveCommandBuilder {
    fun buildExtractCommand(
        archivePath: String,
        outPath: String
    ): String{
        return String.format("7z x '%s' '-o%s' -aoa",archivePath,outPath)
    }
}
