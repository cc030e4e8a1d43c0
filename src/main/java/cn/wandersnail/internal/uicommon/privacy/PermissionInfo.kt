package cn.wandersnail.internal.uicommon.privacy

/** One permission the app asks for: its name, its label for the user, and whether it is granted. */
class PermissionInfo(val name: String, val label: String, val granted: Boolean)
