package base

import androidx.activity.result.ActivityResultLauncher

/** A launcher that asks for one permission by name. */
typealias PermissionRequestLauncher = ActivityResultLauncher<String>
