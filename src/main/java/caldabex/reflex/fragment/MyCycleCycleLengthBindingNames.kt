package caldabex.reflex.fragment

import app.databinding.DatePickerBinding

// MyCycleCycleLengthFragment's names for the views of its binding: the root (the dialogs' parent)
// and the cycle length wheel.
internal val DatePickerBinding.container get() = rootLayout
internal val DatePickerBinding.cycleSpinner get() = wheelPicker
