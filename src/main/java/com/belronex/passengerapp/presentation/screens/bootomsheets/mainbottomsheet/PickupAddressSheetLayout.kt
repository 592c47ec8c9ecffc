/*
 * Lays out a full-width column for the sheet header. It holds an animated success label shown only
 * while the shared text is non-empty, a spacer whose height depends on that, a section header and
 * a section spacer. The column node is emitted directly through the composer, so each start call
 * for a group or node must be matched by its end call in reverse order.
 */
package com.belronex.passengerapp.presentation.screens.bootomsheets.mainbottomsheet

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import app.ui.components.SectionHeader
import app.theme.AppDimens

class PickupAddressSheetLayout(state: MutableState<String?>) :
    Function2<Composer, Int, Unit> {
    /**
     * This read-only view of the label text is shared with PickupAddressLabelContent, so both read
     * the same value.
     */
    private val state: State<String?> = state

    override fun invoke(p1: Composer, p2: Int) {
        if ((p2 and 11) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            // Null and empty both hide the label: null becomes an empty string, while any
            // non-empty text such as "Saved" shows it.
            val showLabel = state.value.orEmpty().isNotEmpty()
            val modifier = Modifier.fillMaxWidth()
            // Column layout node, written out with its groups and updaters
            p1.startReplaceableGroup(-483455358)
            val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, p1)
            p1.startReplaceableGroup(-1323940314)
            val compositeKeyHash = p1.compositeKeyHash
            val localMap = p1.currentCompositionLocalMap
            val factory = ComposeUiNode.Constructor
            val materializer = modifierMaterializerOf(modifier)
            // invalidApplier is called when the composer's applier is not of the expected type.
            if (p1.applier !is Applier<*>) {
                invalidApplier()
            }
            p1.startReusableNode()
            // The first composition creates the node from the factory, and later passes reuse the
            // existing node.
            if (p1.inserting) {
                p1.createNode(factory)
            } else {
                p1.useNode()
            }
            Updater<ComposeUiNode>(p1).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(p1).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is applied only when inserting or when it differs from the remembered
            // value, which skips redundant writes.
            if (p1.inserting || p1.rememberedValue() != compositeKeyHash) {
                p1.updateRememberedValue(compositeKeyHash)
                p1.apply(compositeKeyHash, setCompositeKeyHash)
            }
            materializer(SkippableUpdater(p1), p1, 0)
            p1.startReplaceableGroup(2058660585)

            ColumnScopeInstance.AnimatedVisibility(
                visible = showLabel,
                modifier = null,
                enter = null,
                exit = null,
                label = null,
                content = composableLambda(p1, 131947306, true, PickupAddressLabelContent(state)),
                composer = p1,
                changed = 1572870,
                changed1 = 30
            )

            // Each branch has its own group key, so the composer can tell which spacer was emitted
            // before. A shown label uses the label spacing, otherwise the header spacing is used.
            if (showLabel) {
                p1.startReplaceableGroup(-1889416083)
                Spacer(modifier = Modifier.height(AppDimens.labelSpacing), composer = p1)
                p1.endReplaceableGroup()
            } else {
                p1.startReplaceableGroup(-1889415978)
                Spacer(modifier = Modifier.height(AppDimens.headerSpacing), composer = p1)
                p1.endReplaceableGroup()
            }

            SectionHeader(
                modifier = Modifier.fillMaxWidth(),
                composer = p1,
                changed = 6,
                changed1 = 0
            )

            Spacer(modifier = Modifier.height(AppDimens.sectionSpacing), composer = p1)

            // Closes the content group, the node and the two outer groups in the reverse of their
            // opening order.
            p1.endReplaceableGroup()
            p1.endNode()
            p1.endReplaceableGroup()
            p1.endReplaceableGroup()
        }
    }
}
