package uimodel

import app.ui.components.ContentField

/** A form input ([field]) with the texts offered while it is typed in ([suggestions]). */
data class FieldSuggestion(val field: ContentField, val suggestions: List<String> = emptyList())
