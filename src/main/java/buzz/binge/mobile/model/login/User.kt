package buzz.binge.mobile.model.login

/**
 * The user signing in on the pre-login screen.
 */
class User
