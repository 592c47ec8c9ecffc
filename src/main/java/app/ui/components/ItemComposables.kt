/*
 * Draws clickable items from ItemModel values, each showing a labeled icon with its title and
 * running the model's onClick when tapped. ItemCard stacks the icon above a centered title inside
 * a clickable box, while ItemTextButton places them side by side inside a text button; both reuse
 * ItemIcon. ItemRow lays a list of models out in one full-width row, giving every item an equal
 * weight and separating neighbours with thin vertical dividers.
 */
package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R
import app.liveevent.ItemModel
import app.theme.AppDimens
import app.theme.PassengerTheme

@Composable
fun ItemCard(componentModel: ItemModel, modifier: Modifier = Modifier) {
   // The whole box is the click target, so a tap on the icon, the title or the padding runs the
   // model's onClick.
   Box(
      modifier = modifier.clickable(
         onClick = componentModel.onClick,
      ),
      contentAlignment = Alignment.Center,
   ) {
      Column(
         modifier = Modifier.padding(dimensionResource(R.dimen.padding_xxsmall)),
         verticalArrangement = Arrangement.Center,
         horizontalAlignment = Alignment.CenterHorizontally,
      ) {
         ItemIcon(componentModel)
         Text(
            componentModel.title.toLabel(),
            color = PassengerTheme.colors.text,
            textAlign = TextAlign.Center,
            style = PassengerTheme.typography.heading1
         )
      }
   }
}

@Composable
fun ItemIcon(componentModel: ItemModel) {
   // The tinted icon is passed as a slot to LabeledIconRow, which receives the model's label and
   // the primary color.
   LabeledIconRow(
      modifier = Modifier.padding(AppDimens.icon_padding),
      color = MaterialTheme.colors.primary,
      model = componentModel.label,
      icon = {
         Icon(
            painter = painterResource(componentModel.icon),
            contentDescription = "",
            modifier = Modifier.size(AppDimens.icon_size),
            tint = PassengerTheme.colors.text,
         )
      },
   )
}

@Composable
fun ItemTextButton(componentModel: ItemModel, modifier: Modifier = Modifier) {
   TextButton(
         onClick = componentModel.onClick,
         modifier = modifier,
      ) {
         // A TextButton lays its content out in a row, so the icon, spacer and title sit side by
         // side.
         ItemIcon(componentModel)
         Spacer(Modifier.width(AppDimens.icon_spacing))
         Text(
            componentModel.title.toLabel(),
            color = PassengerTheme.colors.text,
            style = PassengerTheme.typography.heading1,
         )
      }
}

@Composable
fun ItemRow(
   modifier: Modifier = Modifier,
   componentModels: List<ItemModel>,
   isTextButtons: Boolean = false,
) {
   // Nothing is drawn for an empty list
   if (componentModels.isNotEmpty()) {
      // Min intrinsic height makes the row as tall as its tallest item, so the fillMaxHeight
      // dividers match the items instead of growing unbounded.
      Row(
         modifier = modifier.height(IntrinsicSize.Min).fillMaxWidth(),
         ) {
         // Only the last item gets no divider, so n items get n - 1 dividers.
         componentModels.forEachIndexed { index, model ->
            val hasDivider = index != componentModels.size - 1
            // With 3 items each weight is 1/3, and fill true makes the items share the width left
            // after the 1.dp dividers equally.
            val weight = 1/componentModels.size.toFloat()
            if (isTextButtons) {
               ItemTextButton(
                  componentModel = model,
                  modifier = Modifier.weight(weight, true),
               )
            } else  {
               ItemCard(
                  componentModel = model,
                  modifier = Modifier.weight(weight, true),
               )
            }
            if (hasDivider) {
               Divider(
                  modifier = Modifier
                     .fillMaxHeight()
                     .width(1.dp)
                     ,
                  color = PassengerTheme.colors.divider
               )
            }
         }
      }
   }
}
