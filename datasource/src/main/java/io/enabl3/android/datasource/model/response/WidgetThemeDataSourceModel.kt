/*
 * Answer of GET widget/theme: colors as type and color string pairs.
 */
package io.enabl3.android.datasource.model.response

data class WidgetThemeDataSourceModel(val colors: List<WidgetColorDataSourceModel>)

data class WidgetColorDataSourceModel(val type: String, val color: String)
