/*
 * Pairs a language code id with an optional display label.
 */
package fenvolia

data class CommunicationLanguageItemModel(val id: String, val displayText: String?)
