/*
 * Draws the map's menu button as an icon on a surface-coloured circle, inset by 16dp, and passes
 * taps to `onClick`.
 */
package com.belronex.passengerapp.presentation.screens.bookingactivity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belronex.taxis1010.R

/**
 * The round menu button floating over the map.
 */
@Composable
fun MenuButton(onClick: () -> Unit) {
    // Padding comes before the background, so the circle is drawn inside the 16dp margin.
    IconButton(
        onClick = onClick,
        modifier = Modifier.padding(16.dp).background(MaterialTheme.colors.surface, CircleShape),
    ) {
        // The content description comes from a string resource and gives the icon its
        // accessibility label.
        Icon(painter = painterResource(R.drawable.ic_menu), contentDescription = stringResource(R.string.menu_button_accessibility))
    }
}
