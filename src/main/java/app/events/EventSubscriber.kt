package app.events

/**
 * The name the live data's event handlers (CallHandler, PhoneAlarm) are marked with: EventBus's
 * Subscribe, under which AppEventBus finds them when they register.
 */
typealias EventSubscriber = org.greenrobot.eventbus.Subscribe
