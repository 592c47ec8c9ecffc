package app.presentation.notes
