package app.chip

/** The route a chip's action hands on when it runs (InvokeWithStringAction reads it then, not when the action is built). */
class PlayerRouteBuilder(@JvmField var route: String)
