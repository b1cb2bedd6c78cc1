package com.weldaza.fma.feature.video.domain.interactor

import com.weldaza.fma.feature.video.data.params.QuantizeDelayIntervalParam
import com.weldaza.fma.model2.Transformer

/**
 * Computes the wait before the next progress tick so that ticks land on whole steps of the
 * position.
 */
class ProgressDelayCalculator(
    private val stepMs: Long = 1000,
    /**
     * the buffer around full second to reverse run the timer
     * */
    private val maxStepMs: Long = 25
) : Transformer<QuantizeDelayIntervalParam?, Long> {

    override operator fun invoke(param: QuantizeDelayIntervalParam?): Long {
        if (param == null) return stepMs

        val position = param.position
        val duration = param.duration

        var delay = if (position <= 0) {
            /*
             * If it is video start run as usual
             */
            stepMs
        } else if (position < stepMs) {
            /*
             * Start the next second
             */
            stepMs - position
        } else {
            // When at most one step remains, or position is past duration, this remainder is the
            // delay itself; zero or negative values are raised to maxStepMs below.
            var remainingTime: Long = duration - position
            if (remainingTime > stepMs) {
                /*
                 * If the remaining time is less than quantization interval - set delay to remaining
                 * time
                 */
                if (position % stepMs <= maxStepMs || position % stepMs >= (stepMs - maxStepMs)) {
                    /*
                     * If position is very close to full seconds - run like usual
                     */
                    remainingTime = stepMs
                } else {
                    /*
                     * Quantize interval
                     */
                    remainingTime = position % stepMs//remaining quantization time
                    // With step 1000, position 2300 is 300 past a whole second, so the delay is
                    // 700 and the next tick lands on 3000. Position 2010 is within the buffer and
                    // waits a full 1000.
                    remainingTime = stepMs - remainingTime//use as delay and run till the next
                    // second
                }
            }
            remainingTime
        }

        /*
         * Be sure the delay will not be shorter than maxStepMs
         */
        delay = delay.coerceAtLeast(maxStepMs)
        return delay
    }
}
