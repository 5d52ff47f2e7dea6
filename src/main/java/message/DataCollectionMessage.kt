package message

/**
 * A message of the data collection: the queues carry these, and the sender stores each one as its
 * JSON text until the uploader sends it.
 */
abstract class DataCollectionMessage
