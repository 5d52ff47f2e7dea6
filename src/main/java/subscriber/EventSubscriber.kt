package subscriber

/**
 * Marks a class that receives EventBus events through its @Subscribe methods.
 */
interface EventSubscriber
