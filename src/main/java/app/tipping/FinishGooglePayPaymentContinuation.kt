package app.tipping
