package io.enabl3.android.common_ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/**
 * Corners left out of the directional shapes stay square (0dp). They use start/end, so under
 * right-to-left layout leftCornersMedium rounds the right side and rightCornersMedium the left.
 * The 100dp and 256dp radii make pill ends on items up to 200dp or 512dp in their smaller side.
 * As a data class, copy() can replace single shapes.
 */
data class AppShapes(
    // --- 1. General Purpose Shapes ---
    /** Subtle 4dp rounding. */
    val extraSmall: RoundedCornerShape = RoundedCornerShape(4.dp),

    /** 8dp rounding on all corners. */
    val small: RoundedCornerShape = RoundedCornerShape(8.dp),

    /** 6dp rounding, slightly tighter than 'small'. */
    val small6: RoundedCornerShape = RoundedCornerShape(6.dp),

    /** 12dp rounding on all corners. */
    val medium12: RoundedCornerShape = RoundedCornerShape(12.dp),

    /** 16dp rounding on all corners. */
    val medium: RoundedCornerShape = RoundedCornerShape(16.dp),

    /** 24dp rounding on all corners. */
    val large: RoundedCornerShape = RoundedCornerShape(24.dp),

    /** 28dp rounding, slightly rounder than 'large'. */
    val large28: RoundedCornerShape = RoundedCornerShape(28.dp),

    /** 32dp rounding on all corners. */
    val extraLarge: RoundedCornerShape = RoundedCornerShape(32.dp),

    /** A shape with 100dp rounded corners. */
    val extraLarge100: RoundedCornerShape = RoundedCornerShape(100.dp),

    /** A shape with 256dp rounded corners. */
    val extraLarge256: RoundedCornerShape = RoundedCornerShape(256.dp),

    // --- 2. Directional Shapes for Containers ---
    /** Rounded corners on the top. */
    val topCornersMedium: RoundedCornerShape = RoundedCornerShape(
        topStart = 16.dp,
        topEnd = 16.dp,
    ),

    /** Rounded corners on the top with a smaller radius. */
    val topCornersMedium12: RoundedCornerShape = RoundedCornerShape(
        topStart = 12.dp,
        topEnd = 12.dp,
    ),

    /** Rounded corners on the bottom. */
    val bottomCornersMedium: RoundedCornerShape = RoundedCornerShape(
        bottomEnd = 16.dp,
        bottomStart = 16.dp,
    ),

    /** Rounded corners on the left side corners only. */
    val leftCornersMedium: RoundedCornerShape = RoundedCornerShape(
        topStart = 16.dp,
        bottomStart = 16.dp,
    ),

    /** Rounded corners on the right side corners only. */
    val rightCornersMedium: RoundedCornerShape = RoundedCornerShape(
        topEnd = 16.dp,
        bottomEnd = 16.dp,
    ),
)
