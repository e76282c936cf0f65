package app.ads

/** An activity that waits for the ad services to be ready (see RunnableTask kind 5). */
interface GameListener
