package app.framework.common.ui.setting

// The same screen under the name MineFragment gives it.
typealias SettingActivity = app.framework.common.ui.settings.SettingsActivity
