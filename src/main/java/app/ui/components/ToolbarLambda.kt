package app.ui.components
