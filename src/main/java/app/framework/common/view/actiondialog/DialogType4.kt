package app.framework.common.view.actiondialog

/** The action dialog of type 4: the text and its button only. */
class DialogType4 : ActionDialog()
