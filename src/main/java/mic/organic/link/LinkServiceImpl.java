/*
 * Link service that hands each create, update, delete and lookup straight to the link DAO. The
 * class-level transaction covers every public method, so connect and the createLink calls it makes
 * run in one transaction, saving one link per destination.
 */
package mic.organic.link;

import java.util.Collection;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("LinkService")
@Transactional
public class LinkServiceImpl implements LinkService {
	private static Logger logger;
	@Autowired
	private LinkDao linkDao;

	@PersistenceContext
	private EntityManager em;

	protected Logger log() {
		if (logger == null) {
			logger = LoggerFactory.getLogger(this.getClass());
		}
		return logger;
	}

	@Override
	public LinkModel createLink(LinkModel link) {
		return linkDao.create(link);
	}

	@Override
	public boolean deleteLink(int linkId) {
		return linkDao.delete(linkId);
	}

	@Override
	public LinkModel updateLink(LinkModel link) {
		return linkDao.update(link);
	}

	@Override
	public LinkModel findLink(int linkId) {
		return linkDao.find(linkId);
	}

	@Override
	public List<LinkModel> findLinkBySrc(int srcId) {
		return linkDao.findBySrc(srcId);
	}

	@Override
	public List<LinkModel> findLinkBySrcAndType(int srcId, int typeId) {
		return linkDao.findBySrcAndType(srcId, typeId);
	}

	@Override
	public Collection<LinkModel> findAllLinks() {
		return linkDao.findAll();
	}

	@Override
	@Transactional
	public void connect(int src, int[] dst, String linktype) {
		// Creates one link per array element, in array order, and an empty array creates nothing.
		// For example, src 2 with dst {4, 7} creates links from 2 to 4 and from 2 to 7 of the
		// given type.
		for (int dstId : dst) {
			log().info("dependencies.dst=" + dstId);
			this.createLink(new LinkModel(linktype, src, dstId));
		}
	}
}
