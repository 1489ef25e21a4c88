package profile.presenters

/**
 * The avatar list cell that leaves a profile without an avatar.
 */
class NoAvatarProfileItem
