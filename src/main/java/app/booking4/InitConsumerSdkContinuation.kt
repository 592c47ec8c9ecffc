package app.booking4
