package app.vellaro.tasks

/** Posted on the event bus once the recording lists have been loaded again. */
class NpvrRecordingsChangedEvent
