package app.ride.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The wait's steps as a segmented bar: [currentStep] of [stepCount]. */
@Composable
internal fun StepIndicator(modifier: Modifier, currentStep: Int, stepCount: Int) =
    segmentedProgressBar(modifier = modifier, segmentCount = stepCount, currentSegment = currentStep)
