/*
 * Defers publishing a single message to a named RabbitMQ queue until the surrounding Spring
 * transaction has committed. The queue name and payload are fixed at construction, and afterCommit
 * sends them through the injected RabbitTemplate; every other synchronization hook does nothing.
 */
package com.pridelia.talents.app.transaction.support;

import org.springframework.amqp.core.Queue;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.transaction.support.TransactionSynchronization;

public class RabbitMQHandler implements TransactionSynchronization {

  private String message;
  private String queueName;
  /**
   * Injected by field, so the template is only populated when the instance is wired by Spring; a
   * plain constructor call leaves it null.
   */
  @Autowired RabbitTemplate template;


  @Autowired
  @Qualifier("notifFYI")
  Queue notifFYI;

  @Autowired
  @Qualifier("notifAction")
  Queue notifAction;


  public RabbitMQHandler(String queueName, String message) {
    this.message = message;
    this.queueName = queueName;
  }

  @Override
  public void suspend() {

  }

  @Override
  public void resume() {

  }

  @Override
  public void flush() {

  }

  @Override
  public void beforeCommit(boolean readOnly) {

  }

  @Override
  public void beforeCompletion() {

  }

  @Override
  public void afterCommit() {
    try {
      System.out.print("queuname :" + queueName);
      System.out.print("message : " + message);
      template.convertAndSend(queueName, message);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void afterCompletion(int status) {


  }
}
