/*
 * Immutable holder pairing an Int icon with a translator's name and language.
 */
package com.ixnenia.huga.data

class TranslatorData(
        val icon: Int,
        val name: String,
        val language: String
)
