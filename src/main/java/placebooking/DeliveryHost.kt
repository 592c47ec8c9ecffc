package placebooking

/**
 * Hosts the delivery flow; callers reach its routes through [routing.DeliveryRouter].
 */
interface DeliveryHost
